package com.aspose.python.barcode.internal.collections;

import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections2.ObjectList;

import java.util.Iterator;

/// <summary>
/// Base Synchronized Collection class implementing ICollection
/// </summary>
@Immutable
public abstract class SynchronizedCollectionBase implements ICollection, IEnumerable {

/// <summary>
/// Collection all operations are delegated to
/// </summary>
private ObjectList target;

@Override
public int size() {
  return getTarget().size();
}

@Override
public IEnumerator enumerator() {
  return getTarget().enumerator();
}

protected SynchronizedCollectionBase()
{
  // Each instance gets its own target, created once; all members reach it through getTarget().
  target = new ObjectList();
}

protected ObjectList getTarget()
 {
  return target;
}

/// <summary>
/// Copies the elements into the array while holding the lock of the target collection
/// </summary>
/// <param name="array">destination array</param>
/// <param name="startIndex">start index</param>
@Override
public void copyTo(SystemArray array, int startIndex)
 {
  // Only copyTo takes the target's lock; size, enumerator and isReadOnly delegate without it.
  synchronized(getTarget())
  {
   getTarget().copyTo(array, startIndex);
  }
}

/// <summary>
/// Returns the SyncRoot of the target collection
/// </summary>
@Override
public Object syncRoot()
 {
  return getTarget().syncRoot();
}

@Override
public boolean isReadOnly() {
  return getTarget().isReadOnly();
}

@Override
public Iterator iterator() {
  return this.enumerator();
}



}
