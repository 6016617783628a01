package com.midavio.game.entity;

/**
 * The params of a game's ad request, such as {"reward":3}: the coins the player earns for the ad.
 */
public class TestModel {
    private int reward;

    public int getReward() {
        return reward;
    }
}
