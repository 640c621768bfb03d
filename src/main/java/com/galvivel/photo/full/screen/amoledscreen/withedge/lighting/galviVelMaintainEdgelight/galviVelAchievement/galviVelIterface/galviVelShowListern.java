package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight.galviVelAchievement.galviVelIterface;

/**
 * Told when a banner starts to show, is shown, is dismissed and has ended.
 */
public interface galviVelShowListern {
    void start();

    void show();

    void dimiss();

    void end();
}
