/*
 * Each method puts a 4×5 colour matrix filter on the view: every output channel is a weighted sum
 * of the input red, green, blue and alpha plus an offset on the 0–255 scale, clamped to that
 * range. The last row of every matrix leaves alpha as it is. setColorFilter replaces any earlier
 * filter, so effects never stack; applyEffectNone clears it. FilterAdapter decides which method a
 * list position uses.
 */
package welledor.valentinedaydpmaker;

import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The photo effects: each sets a colour matrix filter on the view, named by the FilterAdapter row
 * that shows it. applyEffectNone removes the filter.
 */
public class Effact {

    public static void applyEffectNone(ImageView imageView) {
        // Clearing rather than setting an identity matrix leaves the view with no filter at all.
        imageView.clearColorFilter();
    }

    /**
     * Greyscale.
     */
    public static void applyEffect1(ImageView imageView) {
        // All three rows are equal, so R, G and B come out the same; the weights sum to 1, so
        // white stays 255 and pure red becomes about 54 in each channel.
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                0.213f, 0.715f, 0.072f, 0, 0,
                0.213f, 0.715f, 0.072f, 0, 0,
                0.213f, 0.715f, 0.072f, 0, 0,
                0, 0, 0, 1f, 0}));
    }

    /**
     * Sepia.
     */
    public static void applyEffect2(ImageView imageView) {
        // White comes out at 1.351×255 and 1.203×255, both clamped to 255, and 0.937×255 ≈ 239 for
        // blue.
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1f, 0}));
    }

    /**
     * Bloom.
     */
    public static void applyEffect4(ImageView imageView) {
        // Each row sums to 0.990 with an offset of 39.8, so black becomes about 40 and grey 128
        // about 166.
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1.068f, -0.071f, -0.007f, 0, 39.8f,
                -0.021f, 1.018f, -0.007f, 0, 39.8f,
                -0.021f, -0.071f, 1.082f, 0, 39.8f,
                0, 0, 0, 1f, 0}));
    }

    /**
     * Kakao.
     */
    public static void applyEffect5(ImageView imageView) {
        // Black becomes (20, 10, 0), and the blue row sums to 0.8, so white's blue drops to 204.
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                0.967f, 0.075f, 0.008f, 0, 20f,
                0.02f, 0.923f, 0.007f, 0, 10f,
                0.017f, 0.057f, 0.726f, 0, 0,
                0, 0, 0, 1f, 0}));
    }

    /**
     * Old.
     */
    public static void applyEffect6(ImageView imageView) {
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                0.449f, 0.365f, 0.037f, 0, 40.45f,
                0.103f, 0.669f, 0.035f, 0, 31.95f,
                0.081f, 0.273f, 0.283f, 0, 19.2f,
                0, 0, 0, 1f, 0}));
    }

    /**
     * Moon.
     */
    public static void applyEffect7(ImageView imageView) {
        // Row sums 1.235, 1.3 and 1.43 with −38.4, so dark greys such as 20 clamp to black.
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                0.263f, 0.883f, 0.089f, 0, -38.4f,
                0.277f, 0.929f, 0.094f, 0, -38.4f,
                0.305f, 1.022f, 0.103f, 0, -38.4f,
                0, 0, 0, 1f, 0}));
    }

    /**
     * Night.
     */
    public static void applyEffect9(ImageView imageView) {
        // Row sums 0.66, 0.77 and 1.1, so grey 100 becomes about (53, 64, 108).
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                0.504f, 0.142f, 0.014f, 0, -12.8f,
                0.049f, 0.704f, 0.017f, 0, -12.8f,
                0.07f, 0.236f, 0.794f, 0, -1.8f,
                0, 0, 0, 1f, 0}));
    }

    /**
     * Gold.
     */
    public static void applyEffect11(ImageView imageView) {
        // Row sums 1.2, 1.05 and 0.601 plus (20, 10, 0): grey 100 becomes (140, 115, 60).
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1.011f, 0.172f, 0.017f, 0, 20f,
                0.045f, 0.99f, 0.015f, 0, 10f,
                0.026f, 0.086f, 0.489f, 0, 0,
                0, 0, 0, 1f, 0}));
    }

    /**
     * Blue.
     */
    public static void applyEffect12(ImageView imageView) {
        // Only the diagonal is set, so each channel is scaled alone: grey 100 becomes (80, 90,
        // 130), and blue above about 196 clamps.
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                0.8f, 0, 0, 0, 0,
                0, 0.9f, 0, 0, 0,
                0, 0, 1.3f, 0, 0,
                0, 0, 0, 1f, 0}));
    }

    /**
     * Charm.
     */
    public static void applyEffect14(ImageView imageView) {
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1.241f, -0.082f, -0.008f, 0, 15f,
                -0.019f, 0.926f, -0.006f, 0, 0,
                -0.022f, -0.075f, 1.147f, 0, 10f,
                0, 0, 0, 1f, 0}));
    }

    /**
     * Happy.
     */
    public static void applyEffect15(ImageView imageView) {
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1.446f, -0.315f, -0.032f, 0, 10f,
                -0.094f, 1.225f, -0.032f, 0, 10f,
                -0.085f, -0.286f, 1.371f, 0, 0,
                0, 0, 0, 1f, 0}));
    }

    /**
     * Candy.
     */
    public static void applyEffect16(ImageView imageView) {
        // Row sums 1.2, 0.9 and 1.15 with no offset: grey 100 becomes (120, 90, 115).
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1.767f, -0.515f, -0.052f, 0, 0,
                -0.115f, 1.054f, -0.039f, 0, 0,
                -0.147f, -0.493f, 1.79f, 0, 0,
                0, 0, 0, 1f, 0}));
    }

    /**
     * Smoky.
     */
    public static void applyEffect17(ImageView imageView) {
        // Every row sums to 0.719 plus 33.6, so black becomes about 34 and white about 217.
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                0.323f, 0.36f, 0.036f, 0, 33.6f,
                0.107f, 0.576f, 0.036f, 0, 33.6f,
                0.107f, 0.36f, 0.252f, 0, 33.6f,
                0, 0, 0, 1f, 0}));
    }

    /**
     * Green.
     */
    public static void applyEffect18(ImageView imageView) {
        // Diagonal only: grey 100 becomes (85, 125, 85).
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                0.85f, 0, 0, 0, 0,
                0, 1.25f, 0, 0, 0,
                0, 0, 0.85f, 0, 0,
                0, 0, 0, 1f, 0}));
    }

    /**
     * Toon.
     */
    public static void applyEffect19(ImageView imageView) {
        // Every row sums to 1.5 with −64, so grey v becomes 1.5v − 64: 128 stays 128, 100 falls to
        // 86, 200 rises to 236.
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                2.444f, -0.858f, -0.086f, 0, -64f,
                -0.256f, 1.842f, -0.086f, 0, -64f,
                -0.256f, -0.858f, 2.614f, 0, -64f,
                0, 0, 0, 1f, 0}));
    }

    /**
     * Moonrise.
     */
    public static void applyEffect20(ImageView imageView) {
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                0.546f, 0.322f, 0.032f, 0, 0,
                0.106f, 0.857f, 0.036f, 0, 10f,
                0.122f, 0.411f, 0.616f, 0, 25f,
                0, 0, 0, 1f, 0}));
    }

    /**
     * Midnight.
     */
    public static void applyEffect21(ImageView imageView) {
        // Row sums 0.72, 0.6 and 1.08 with offsets −13.6, −25.6 and 10.4: grey 100 becomes about
        // (58, 34, 118).
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                0.493f, 0.206f, 0.021f, 0, -13.6f,
                0.051f, 0.532f, 0.017f, 0, -25.6f,
                0.092f, 0.309f, 0.679f, 0, 10.4f,
                0, 0, 0, 1f, 0}));
    }

    /**
     * Punch.
     */
    public static void applyEffect22(ImageView imageView) {
        // Every row sums to 1.3 with −38.4, so grey 128 stays 128 while 200 rises to 221.6.
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1.812f, -0.465f, -0.047f, 0, -38.4f,
                -0.138f, 1.485f, -0.047f, 0, -38.4f,
                -0.138f, -0.465f, 1.903f, 0, -38.4f,
                0, 0, 0, 1f, 0}));
    }
}
