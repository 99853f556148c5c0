package app.ui.viewmodel;

import b.n.n;
import b.n.t;

public class BooleanStateViewModel extends t {

	public final n<Boolean> visibleState = new n<>();

}
