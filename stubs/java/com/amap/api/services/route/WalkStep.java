// Stand-in for one walking instruction of an AMap route (com.amap.api.services.route.WalkStep).
package com.amap.api.services.route;

public class WalkStep {

    private final float distance;
    private final String instruction;

    WalkStep(float distance, String instruction) {
        this.distance = distance;
        this.instruction = instruction;
    }

    public float getDistance() {
        return distance;
    }

    public String getInstruction() {
        return instruction;
    }
}
