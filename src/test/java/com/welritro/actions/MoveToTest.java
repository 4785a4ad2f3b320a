/*
 * Checks that an overridden MoveTo onBegin fires when the move starts and again after restart,
 * each time seeing the actor's current x.
 */
package com.welritro.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;

class MoveToTest
{
	@Test
	void theBeginHookRunsWhenTheMoveStartsAndAgainOnRestart()
	{
		Actor token = new Actor();
		final List<Float> starts = new ArrayList<Float>();
		MoveTo move = new MoveTo(100, 0, 1.0F) {
			
			@Override
			public void onBegin() {
				starts.add(getActor().getX());
			}
			
		};
		token.addAction(move);
		token.act(0.5f);
		move.restart();
		token.act(0.5f);
		// Half of a one-second move toward x 100 leaves the token at 50, so the restarted move's
		// hook records 50 after the first 0.
		assertEquals(List.of(0f, 50f), starts);
	}
}
