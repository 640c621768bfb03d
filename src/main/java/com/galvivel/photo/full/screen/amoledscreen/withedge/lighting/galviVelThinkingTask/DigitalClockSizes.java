package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelThinkingTask;

/**
 * Size settings of the side clocks; the screens only create it.
 */
public class DigitalClockSizes {
}
