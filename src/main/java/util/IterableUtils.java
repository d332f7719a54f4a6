/*
 * Copies every item of an ItemSequence, in iteration order, into a new ArrayList and returns what
 * n_2.t gives for that list.
 */
package util;

import androidx.activity.n_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class IterableUtils extends SequenceHelpers {

  public static final List toList(ItemSequence sequence) {
    ArrayList destination = new ArrayList<>();
    Iterator iterator = sequence.iterator();
    while (iterator.hasNext()) {
      Object item = iterator.next();
      destination.add(item);
    }
    return n_2.t(destination);
  }

}
