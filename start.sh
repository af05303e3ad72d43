#!/usr/bin/env bash
# Starts the stand-in server (stubs/server), then launches the app under Robolectric against it
# through the JVM's HTTP proxy setting. Extra arguments go to Maven.
set -euo pipefail
cd "$(dirname "$0")"
port=${PORT:-18080}
mvn -q -B dependency:get -Dartifact=com.google.code.gson:gson:2.8.9 >/dev/null
mkdir -p target
java -cp "$HOME/.m2/repository/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar" stubs/server/StandInServer.java "$port" > target/stand-in.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
until grep -q listening target/stand-in.log; do kill -0 $server; sleep 0.2; done
mvn -q -B test -Dtest=LaunchExample -Dsurefire.failIfNoSpecifiedTests=false -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$port" -Dsms.log=target/stand-in.log "$@"
echo "--- stand-in server log"
cat target/stand-in.log
