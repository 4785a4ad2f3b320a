package com.welritro.actions;

import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

public class MoveTo extends MoveToAction {

    public MoveTo(float x, float y, float duration) {
        // Runs inside the constructor, not when the action starts, so overrides see subclass
        // fields still unset.
        onBegin();
        this.setPosition(x, y);
        this.setDuration(duration);
    }

    public void onFinish() {
    }

    public void onBegin() {
    }

    @Override
    protected void end() {
        onFinish();
    }
}
