package app.ui.report;

import com.blankj.utilcode.util.x_2;

/**
 * Declares no members of its own; it only extends x_2.
 */
public abstract class BaseWidget extends x_2 {
}
