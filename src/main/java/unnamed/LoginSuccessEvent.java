/*
 * Event with no fields; the type itself is the whole message.
 */
package unnamed;

public class LoginSuccessEvent {
}
