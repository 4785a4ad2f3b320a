/*
 * Moves an actor to a fixed point over a given duration, with overridable hooks that run when the
 * move begins and when it ends.
 */
package com.welritro.actions;

import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

public class MoveTo extends MoveToAction {

    public MoveTo(float x, float y, float duration) {
        this.setPosition(x, y);
        this.setDuration(duration);
    }

    public void onFinish() {
    }

    public void onBegin() {
    }

    @Override
    protected void begin() {
        super.begin();
        // Runs after super.begin() has recorded the actor's starting position.
        onBegin();
    }

    @Override
    protected void end() {
        onFinish();
    }
}
