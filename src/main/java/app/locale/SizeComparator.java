package app.locale;

import android.util.Size;

import java.util.Comparator;

/**
 * Orders Size objects by pixel area, smallest first: 1280x720 against 1920x1080 gives 921600 -
 * 2073600, a negative result.
 */
public final class SizeComparator implements Comparator 
{
    @Override
    public final int compare(Object obj, Object obj2) 
    {
        Size size = (Size) obj;
        Size size2 = (Size) obj2;
        return (size.getWidth() * size.getHeight()) - (size2.getWidth() * size2.getHeight());
    }
}
