/*
 * Plain holder for one notification style: a background colour, a text colour and a package name,
 * filled through setters after the no-argument constructor. Until set, the colours are 0 and the
 * name is null.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight;

public class MsgModelNotifi {
    private int colorBg;
    private int colorText;
    private String pName;

    public MsgModelNotifi() {
    }

    public int getColorBg() {
        return colorBg;
    }

    public void setColorBg(int colorBg) {
        this.colorBg = colorBg;
    }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public int getColorText() {
        return colorText;
    }

    public void setColorText(int colorText) {
        this.colorText = colorText;
    }
}
