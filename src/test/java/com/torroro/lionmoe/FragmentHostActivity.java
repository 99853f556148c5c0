package com.torroro.lionmoe;

import androidx.appcompat.app.AppCompatActivity;

/** A plain activity that hosts one tab's fragment in tests, until MainActivity is in the build. */
public class FragmentHostActivity extends AppCompatActivity {
}
