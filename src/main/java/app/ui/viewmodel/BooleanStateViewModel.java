/*
 * Holds one observable Boolean flag, which stays null until it is first set.
 */
package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class BooleanStateViewModel extends ViewModel {

	public final MutableLiveData<Boolean> state = new MutableLiveData<>();

}
