/*
 * Four int codes for clock styles, numbered 0 to 3.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting;

public interface variable_constants {


    int v_clock_digital = 0; int v_clock_analog = 1;

    int v_clock_red = 2; int v_clock_spider = 3;

}
