/*
 * Stand-in for the native feature library "opensift" that UseOpensift loads (it can't be built or
 * loaded here). getFeature reads the picture's pixels into a 16-bin brightness histogram (each
 * bin the share of pixels in it), centres it with the numbers in avgPath, projects it on the rows
 * in vecPath and returns the projection as text. The back-end stand-in describes its pictures
 * with the same code.
 */
package stubs;

import app.ui.imgsearch.UseOpensift;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import javax.imageio.ImageIO;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(UseOpensift.class)
public class ShadowUseOpensift {
    static final int BINS = 16;

    @Implementation
    protected String getFeature(String imagePath, String vecPath, String avgPath) {
        return describe(imagePath, vecPath, avgPath);
    }

    public static String describe(String imagePath, String vecPath, String avgPath) {
        try {
            BufferedImage image = ImageIO.read(new File(imagePath));
            double[] hist = new double[BINS];
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    int rgb = image.getRGB(x, y);
                    double lum = 0.299 * (rgb >> 16 & 0xff) + 0.587 * (rgb >> 8 & 0xff) + 0.114 * (rgb & 0xff);
                    hist[Math.min(BINS - 1, (int) (lum * BINS / 256))]++;
                }
            }
            double[] avg = readRows(avgPath).get(0);
            StringBuilder text = new StringBuilder();
            for (double[] row : readRows(vecPath)) {
                double v = 0;
                for (int i = 0; i < BINS; i++) {
                    v += row[i] * (hist[i] / (image.getWidth() * image.getHeight()) - avg[i]);
                }
                text.append(text.length() == 0 ? "" : " ").append(String.format(Locale.ROOT, "%.6f", v));
            }
            return text.toString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** One array of numbers for each line of the file. */
    private static List<double[]> readRows(String path) throws IOException {
        List<double[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(path))) {
            if (!line.isBlank()) {
                rows.add(parse(line));
            }
        }
        return rows;
    }

    static double[] parse(String text) {
        String[] parts = text.trim().split("[\\s,]+");
        double[] numbers = new double[parts.length];
        for (int i = 0; i < parts.length; i++) {
            numbers[i] = Double.parseDouble(parts[i]);
        }
        return numbers;
    }
}
