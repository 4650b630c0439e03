package com.lorvetia.ets;

/**
 * The custom views' attribute arrays; their index order is the one the constructors read.
 */
public final class ScoreViewStyleables {

	public static final int[] ScoreView = R.styleable.ScoreView;
	public static final int[] NumberView = R.styleable.NumberView;
	public static final int[] PieChatView = R.styleable.PieChatView;
}
