/* Stand-in for AppCompat's activity base (AppCompatActivity, shrunk name b.b.c.j). */
package b.b.c;

import androidx.activity.ComponentActivity;

public class j extends ComponentActivity {
}
