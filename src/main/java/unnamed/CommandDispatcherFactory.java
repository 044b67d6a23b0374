/*
 * Factory kept as one shared instance. Each get() still returns a new CommandDispatcher, which
 * holds no fields.
 */
package unnamed;

import dagger.internal.Factory;

public final class CommandDispatcherFactory implements Factory<CommandDispatcher> {

    private static final CommandDispatcherFactory instance = new CommandDispatcherFactory();

    public static CommandDispatcherFactory getInstance() {
        return instance;
    }

    @Override
    public CommandDispatcher get() {
        return new CommandDispatcher();
    }
}
