package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalRandomSource extends ie.a_2 {
	/**
	 * Returns the calling thread's generator, which must not be shared across threads.
	 */
	@Override
	public final Random c() {
		ThreadLocalRandom tlr = ThreadLocalRandom.current();
		Intrinsics.checkNotNullExpressionValue(tlr, "current()");
		return tlr;
	}
}
