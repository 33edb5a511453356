package white.simplicity.babymath;

/**
 * The screen that Navigator.openPurchasePassport starts for a result. Nothing is bought here, so
 * it closes with Android's default result, RESULT_CANCELED.
 */
public class PurchasePassportActivity extends BabyMathActivity {
}
