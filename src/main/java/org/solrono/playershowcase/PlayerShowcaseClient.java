/*
 * Client entry point: it logs a load message, then initializes the input tracker, the idle timer
 * and the state controller in turn. The tracker's init sets the starting input time.
 */
package org.solrono.playershowcase;

import net.fabricmc.api.ClientModInitializer;

import org.solrono.playershowcase.afk.AfkTimer;
import org.solrono.playershowcase.input.InputActivityTracker;
import org.solrono.playershowcase.state.StateController;

public class PlayerShowcaseClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {

        System.out.println("[PlayerShowcase] Mod loaded");

        InputActivityTracker.init();
        AfkTimer.init();
        StateController.init();
    }
}
