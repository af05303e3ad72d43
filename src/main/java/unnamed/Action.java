/*
 * No-argument callback that BindingCommand runs whenever its command is executed.
 */
package unnamed;

public interface Action {
    void call();
}
