package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Parent of the app's secondary screens.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
