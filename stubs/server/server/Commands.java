// Stands in for the exhibition's server: the list of command sets it serves.
package server;

/**
 * Each job adds one line here for its own class, e.g. VoucherCommands.register(), which calls
 * ExhibitServer.command(API.X, handler) / publicCommand(...) for its commands. Uploads and pages
 * are registered by the server itself.
 */
final class Commands {

    private Commands() {
    }

    static void registerAll() {
        AccountCommands.register();
        ConfigCommands.register();
        LiveCommands.register();
        HomeCommands.register();
        ExhibitorCommands.register();
        CollectionCommands.register();
        MineCommands.register();
        VipCommands.register();
        VisitorCommands.register();
        PhoneCommands.register();
        InviteCommands.register();
        DemandCommands.register();
        VoucherCommands.register();
        NoticeCommands.register();
        CircleCommands.register();
        SettingsCommands.register();
        ProfileCommands.register();
        ExhibitCommands.register();
    }
}
