/*
 * Wraps an Action for view clicks; execute does nothing when the action is null.
 */
package unnamed;

/**
 * 绑定到控件点击的命令
 */
public class BindingCommand<T> {
    private final Action action;

    public BindingCommand(Action action) {
        this.action = action;
    }

    public void execute() {
        if (action != null) {
            action.call();
        }
    }
}
