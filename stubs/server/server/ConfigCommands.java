// Stands in for the exhibition's server: the app config of each exhibition.
package server;

import com.brivomex.imaster.exhibit.data.API;

/**
 * The "appConfigs" list holds one config an exhibition, its id the exhibition's id.
 */
final class ConfigCommands {

    private ConfigCommands() {
    }

    static void register() {
        ExhibitServer.command(API.APP_CONFIG, ConfigCommands::appConfig);
    }

    private static Object appConfig(Req req) throws CommandException {
        Object config = Data.byId("appConfigs", req.exhId());
        if (config == null) {
            throw new CommandException("no such exhibition");
        }
        return config;
    }
}
