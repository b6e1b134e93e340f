/*
 * A list-backed array whose size can be read as a Uint, int or long, and whose elements can be
 * indexed by a long or by any BytesOrInt. push and pop use the same list in last-in-first-out
 * order.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@U7Copyright
public class GrowableArray<T> implements Iterable<T>
{
	final List<T> internalList = new ArrayList<>();

	public GrowableArray() {
	}

	/**
	 * Copies the elements of data into the internal list, so later changes to data do not appear
	 * here.
	 */
	public GrowableArray( ArrayList<T> data ) {
		internalList.addAll( data );
	}

	public Uint size() { return new Uint( internalList.size() ); }

	public int sizeAsInt() { return internalList.size(); }
	public long sizeAsLong() { return internalList.size(); }

	public boolean isEmpty() { return internalList.isEmpty(); }

	@Override
	public Iterator<T> iterator() { return internalList.iterator(); }

	public boolean add( final T t ) { return internalList.add( t ); }

	public void clear() { internalList.clear(); }

	/**
	 * The long index is cast to int before ArrayList.get, which throws IndexOutOfBoundsException
	 * when the result is negative or past the end.
	 */
	public T get( final long index ) { return internalList.get( ( int ) index ); }

	public T set( final long index, final T element) { return internalList.set( ( int ) index, element ); }

	public T get( final BytesOrInt index ) { return internalList.get( index.asInt32().intValue() ); }

	public T set( final BytesOrInt index, final T element) { return internalList.set( index.asInt32().intValue(), element ); }

	public void setLength( final long newLength ) {
		throw new Error( "Not Implemented" );
	}

	public void setLength( final BaseInt newLength ) {
		throw new Error( "Not Implemented" );
	}

	public void push( final T t ) {
		add( t );
	}

	/**
	 * Returns null on an empty list instead of throwing. Because add accepts null, a null result
	 * does not by itself mean the list was empty.
	 */
	public T pop() {
		if( internalList.size() == 0 ) {
			return null;
		} else {
			return internalList.remove( internalList.size() - 1 );
		}
	}

	@Override
	public String toString() {
		return internalList.toString();
	}
}
