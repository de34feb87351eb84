/*
 * Sets the main layout and wires its two buttons; each click starts one other activity and leaves
 * this one running.
 */
package i2tech.avtar.collage;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher screen: it opens the pattern chooser and My Creations.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Create leads to the pattern chooser, and the second button leads to the saved images.
        findViewById(R.id.btnCreate).setOnClickListener(
                v -> startActivity(new Intent(this, AvtarPatternsActivity.class)));
        findViewById(R.id.btnMyCreations).setOnClickListener(
                v -> startActivity(new Intent(this, MyCreationActivity.class)));
    }
}
