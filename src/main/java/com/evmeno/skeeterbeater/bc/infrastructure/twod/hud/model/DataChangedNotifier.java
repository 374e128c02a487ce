/*
 * Holds listeners through weak references, so registering one does not keep it alive, and notifies
 * every live one on raiseDataChanged. Cleared references are pruned whenever a listener is added
 * or removed.
 */
package com.evmeno.skeeterbeater.bc.infrastructure.twod.hud.model;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DataChangedNotifier implements IDataChangedNotifier
{
	private List<WeakReference<IDataChangedListener>> mListeners = new ArrayList<WeakReference<IDataChangedListener>>();

	@Override
	public void addDataChangedListener (IDataChangedListener pListener)
	{
		this.removeNulls ();
		this.mListeners.add (new WeakReference<IDataChangedListener> (pListener));
	}

	private void removeNulls ()
	{
		// Indices are collected first because removing inside the for-each loop would throw
		// ConcurrentModificationException.
		int index = 0;
		ArrayList<Integer> removeIndices = new ArrayList<Integer> ();
		for (WeakReference<IDataChangedListener> listener : this.mListeners)
		{
			if (listener.get () == null)
			{
				removeIndices.add (index);
			}
			index++;
		}

		// remove from the end so earlier indices stay valid
		for (int i = removeIndices.size () - 1; i >= 0; i--)
		{
			// intValue selects remove by index rather than removal of an equal Integer object.
			this.mListeners.remove (removeIndices.get (i).intValue ());
		}
	}

	@Override
	public void removeDataChangedListener (IDataChangedListener pListener)
	{
		this.removeNulls ();
		int location = 0;
		for (WeakReference<IDataChangedListener> listener : this.mListeners)
		{
			if (listener.get () == pListener)
			{
				break;
			}
			location++;
		}

		// With no match, location equals the list size and nothing is removed; only the first
		// match is removed.
		if (location < this.mListeners.size ())
		{
			this.mListeners.remove (location);
		}
	}

	protected void raiseDataChanged ()
	{
		for (WeakReference<IDataChangedListener> listener : this.mListeners)
		{
			if (listener.get () != null)
			{
				listener.get ().onDataChanged (this);
			}
		}
	}
}
