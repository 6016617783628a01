package com.midavio.entity;

import com.seldalia.common.entity.GameEntity;

/**
 * A game of the home list. type and count are set by the list code: type 1 is a group header
 * row (count 3, typeName shown), type 2 a game card (count 1).
 */
public class Game extends GameEntity {
    private int type;
    private int count;
    private String typeName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
