package com.u7.jthereum;

import com.u7.jthereum.annotations.Pure;
import com.u7.jthereum.annotations.View;
import com.u7.jthereum.types.GrowableArray;
import com.u7.jthereum.types.Uint;

/**
 * A user's contract with loops, array indexing and ?: (TranslatorIT), and array arguments and
 * returns (RuntimeIT); its source root is src/test/java, outside the internal packages that
 * Jthereum.compileAndDeploy() passes over when it looks for the calling contract.
 */
public class LoopContract {

	GrowableArray<Uint> values;

	public void add(Uint value) {
		values.push(value);
	}

	@View
	public Uint sum() {
		Uint total = Uint.ZERO;
		for (Uint i = Uint.ZERO; i.lessThan(values.size()); i.increment()) {
			total = total.add(values.get(i));
		}
		return total;
	}

	@View
	public Uint firstAbove(Uint limit) {
		Uint i = Uint.ZERO;
		while (i.lessThan(values.size())) {
			if (values.get(i).greaterThan(limit)) break;
			i.increment();
		}
		return i.lessThan(values.size()) ? values.get(i) : Uint.ZERO;
	}

	@View
	public GrowableArray<Uint> getValues() {
		return values;
	}

	@Pure
	public int larger(int[] pair) {
		return pair[0] > pair[1] ? pair[0] : pair[1];
	}

	@Pure
	public Uint middle(Uint[] xs) {
		return xs[1];
	}

	public static void main(String[] args) {
		Jthereum.compileAndDeploy();
	}
}
