// Stand-in for Fabric Loader's client entrypoint type (net.fabricmc.api.ClientModInitializer).
package net.fabricmc.api;

public interface ClientModInitializer {

    /** Called once when the client starts. */
    void onInitializeClient();
}
