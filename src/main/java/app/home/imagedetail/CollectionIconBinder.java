/*
 * Observes a Boolean and sets the given TextView's start drawable to the on collection icon for
 * true and the off icon for false.
 */
package app.home.imagedetail;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.torroro.lionmoe.R;

public final class CollectionIconBinder implements Observer {
  public final TextView textView;

  public CollectionIconBinder(TextView textView) {
    this.textView = textView;
  }

  @Override
  public final void onChanged(Object value) {
    // The zeros clear the top, end and bottom drawables, and a null value fails at unboxing.
    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(((Boolean) value).booleanValue() ? R.mipmap.home_collection_on
        : R.mipmap.home_collection_off, 0, 0, 0);
  }
}
