package app.colour;

import androidx.constraintlayout.motion.utils.CurveFit;

import java.text.DecimalFormat;
import java.util.ArrayDeque;

/**
 * Holds up to ten points of three values each, builds a curve from them and computes periodic wave values.
 */
public abstract class ColorRamp {

  /**
   * Fixed capacity of ten points. addPoint writes at index count without a bound check, so an
   * eleventh point throws ArrayIndexOutOfBoundsException.
   */
  public int[] positions = new int[10];

  public float[][] values = new float[10][3];

  /**
   * The number of points.
   */
  public int count;

  public String name;

  public long length;

  /**
   * The wave shape used by {@link #wave(float)}: the largest shape passed to {@link #addPoint}.
   */
  public int mode = 0;

  public float[] scratch = new float[3];

  public boolean sorted = false;

  public float lastValue = Float.NaN;

  /**
   * Sorts the points by position and builds the curve from the points with distinct positions.
   */
  public void build(int curveType) {
    if(this.count == 0) {
      System.err.println("Error no points added to " + name);
    } else {
      // Only the first count entries are sorted. Each row of values moves with its position.
      sort(this.positions, this.values, 0, this.count - 1);
      int count2 = 1;
      int index;
      for (index = 1; index < this.count; ++index) {
        if (this.positions[index] != this.positions[index - 1]) {
          ++count2;
        }
      }
      // At least one slot is allocated, so the arrays are never empty.
      if (count2 == 0) {
        count2 = 1;
      }
      double[] times = new double[count2];
      double[][] points = new double[count2][3];
      for (int nonzeroCount = 0, i = 0; i < this.count; ++i) {
        // The first point is always kept. After that, a point is kept only if its position differs
        // from the previous one, so only the first of each run of equal positions survives.
        if (i <= 0 || this.positions[i] != this.positions[i - 1]) {
          // Positions are scaled to hundredths, for example 50 becomes 0.5.
          times[nonzeroCount] = this.positions[i] * 1e-2;
          points[nonzeroCount][0] = this.values[i][0];
          points[nonzeroCount][1] = this.values[i][1];
          points[nonzeroCount][2] = this.values[i][2];
          ++nonzeroCount;
        }
      }
      this.spline = CurveFit.get(curveType, times, points);
    }
  }

  // Iterative quicksort of the positions in [low, high], moving the values along with them.
  private static void sort(int[] array, float[][] b, int low, int high) {
    // Entries are pushed in pairs (high, then low) and popped from the same end, so low comes off
    // first.
    ArrayDeque<Integer> stack = new ArrayDeque<>(array.length + 10);
    stack.add(high);
    stack.add(low);
    while (stack.size() > 0) {
      low = stack.pollLast();
      high = stack.pollLast();
      if (low < high) {
        // Uses the last element of the range as the pivot. Entries less than or equal to it are
        // gathered at the front.
        int val = array[high];
        int m = low;
        int n = low;
        while (n < high) {
          if (array[n] <= val) {
            int swp = array[m];
            array[m] = array[n];
            array[n] = swp;
            float[] vswp = b[m];
            b[m] = b[n];
            b[n] = vswp;
            ++m;
          }
          ++n;
        }
        int swp = array[m];
        array[m] = array[high];
        array[high] = swp;
        float[] vswp = b[m];
        b[m] = b[high];
        b[high] = vswp;
        // Pushed so that the right part [m+1, high] is popped first, then the left part [low,
        // m-1].
        stack.add(m - 1);
        stack.add(low);
        stack.add(high);
        stack.add(m + 1);
      }
    }
  }

  @Override
  public final String toString() {
    String str = name;
    DecimalFormat format = new DecimalFormat("##.##");
    for (int i = 0; i < this.count; ++i) {
      str = str + "[" + positions[i] + " , " + format.format(values[i][0]) + " " + format.format(values[i][1]) + " " + format.format(values[i][2]) + "] ";
    }
    return str;
  }

  /**
   * Returns the value of the wave shape selected by {@link #mode} at the given position.
   *
   * @param x the position within the period
   */
  public final float wave(float x) {
    float val;
    switch (this.mode) {
      case 1:
        // Gives -1, 0 or 1 depending only on the sign of x.
        val = (float) Math.signum(x * 6.2831855F);
        break;
      case 2:
        val = (float) Math.abs(x);
        val = 1.0F - val;
        break;
      case 3:
        // Rises from -1 towards 1 each unit. For example, x = 0.25 gives 0.5.
        val = (2.0F * x + 1.0F) % 2.0F - 1.0F;
        break;
      case 4:
        // For example, x = 0.25 gives 1 - 1.5 = -0.5.
        val = (2.0F * x + 1.0F) % 2.0F;
        val = 1.0F - val;
        break;
      case 5:
        val = (float) Math.cos(x * 6.2831855F);
        break;
      case 6:
        // Squared triangle, then inverted. For example, x = 0.25 gives 1, and x = 0.5 gives 0.
        val = 1.0F - (float) Math.abs((x * 4.0F) % 4.0F - 2.0F);
        val *= val;
        val = 1.0F - val;
        break;
      case 0:
      default:
        // The factor 2π gives sin and cos a period of 1 in x.
        val = (float) Math.sin(x * 6.2831855F);
        break;
    }

    return val;
  }

  /**
   * Add a point to the color ramp.
   *
   * @param pos the position of the point
   */
  public void addPoint(int pos, int colorId, float a, float b, float c) {
    this.positions[count] = pos;
    this.values[count][0] = a;
    this.values[count][1] = b;
    this.values[count][2] = c ;
    // The mode only ever grows, so the largest colorId passed so far decides the shape.
    this.mode = Math.max(this.mode, colorId);
    ++this.count;
  }

  public CurveFit spline;

}
