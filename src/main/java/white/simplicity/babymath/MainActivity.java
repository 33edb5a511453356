package white.simplicity.babymath;

/**
 * The screen that Navigator.openMain starts.
 */
public class MainActivity extends BabyMathActivity {
}
