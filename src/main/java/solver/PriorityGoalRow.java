/*
 * Keeps a goal row as a list of solver variables, each with a nine-slot values vector that is
 * compared from slot 8 down to slot 0. addVariable keeps the list in ascending priority order.
 * updateFromRow substitutes a solved row into the goal by folding the row variable's vector into
 * each of that row's terms, and pickPivot chooses the lexicographically smallest negative vector.
 * Membership is recorded both in the variables array and in each variable's inGoalRow flag, and
 * addVariable and removeVariable update the two together.
 */
package solver;

import java.util.Arrays;

/**
 * Subclass of ArrayRow exploiting sparsity of the tableau by
 * keeping direct pointers to the variables
 */
public final class PriorityGoalRow extends ArrayRow {
    /**
     * Holds the variable currently being read or printed; pickPivot, updateFromRow and toString
     * all reuse this one shared instance.
     */
    public final class Cursor {
        public SolverVariable variable;
        @Override
        public String toString() {
            String result = "[ ";
            if (variable != null) {
                for (int i = 0; i < 9; i++) {
                    result += variable.values[i] + " ";
                }
            }
            // When variable is null, the output is "[ ] null".
            return result + "] " + variable;
        }
    }
    public Cursor cursor = new Cursor();

    /**
     * Only the first size entries of variables are live; entries past it are stale. Both arrays
     * start at 128 slots and grow in addVariable.
     */
    public int size = 0;
    public SolverVariable[] variables = new SolverVariable[128];
    public SolverVariable[] sortedVariables = new SolverVariable[128];

    public PriorityGoalRow(RowFactory pool) {
        super(pool);
    }

    /**
     * Does the row have any variables in it?
     */
    @Override
    public boolean isEmpty() {
        return size == 0;
    }

    /**
     * Pick a variable from the list of available variables to solve in system
     */
    @Override
    public SolverVariable pickPivot(boolean[] exclude) {
        // Index of the best candidate so far, or -1 while no candidate has qualified.
        int value = -1;

        for (int i = 0; i < size; i++){
            SolverVariable candidate = variables[i];
            if (exclude[variables[i].priority]){
                continue;
            }
            cursor.variable = candidate;
            if (value == -1) {
                boolean isBetterThan = false;
                // The first candidate is accepted only if its highest nonzero slot is negative.
                // For example, slot 8 = 0 and slot 7 = -2 qualifies, while slot 8 = 3 does not.
                for (int j = 8; j >= 0; j--) {
                    float currentValue = cursor.variable.values[j];
                    if (currentValue > 0) {
                        break;
                    } else if (currentValue < 0) {
                        isBetterThan = true;
                        break;
                    }
                }
                if (isBetterThan) {
                    value = i;
                }
            } else {
                SolverVariable a = variables[value];
                boolean isBetterThan = false;
                // Later candidates win when, at the first slot from 8 down where they differ,
                // their value is smaller. Any vector smaller than a negative-led vector is itself
                // negative-led, so the chosen pivot always leads with a negative slot.
                for (int j = 8; j >= 0; j--) {
                    float diff = a.values[j];
                    float cval = cursor.variable.values[j];
                    if (cval == diff) {
                        continue;
                    }
                    isBetterThan = cval < diff;
                    break;
                }
                if (isBetterThan) {
                    value = i;
                }
            }
        }
        // Null when every variable is excluded or none has a negative leading slot.
        if (value == -1) {
            return null;
        }
        return variables[value];
    }

    /**
     * Update this row by adding row to it
     * @param system the linear system
     * @param row the row to be added
     */
    @Override
    public void updateFromRow(LinearSystem system, ArrayRow row, boolean removeFromDefinition) {
        SolverVariable goalVariable = row.variable;
        // A row without a defined variable contributes nothing to the goal.
        if (goalVariable == null) {
            return;
        }
        ArrayRow.VariableList definition = row.variableList;
        int currentSize = definition.size();
        // For each term (v, amount) of the row, amount times the row variable's vector is folded
        // into v's vector.
        for (int i = 0; i < currentSize; i++) {
            SolverVariable towardsGoal = definition.getVariable(i);
            float amount = definition.getVariableValue(i);
            cursor.variable = towardsGoal;
            boolean inGoal = towardsGoal.inGoalRow;
            boolean empty = true;
            if (inGoal) {
                for (int j = 0; j < 9; j++) {
                    // Example: v slot 0 = 1, goal slot 0 = 2, amount -0.5 gives 0. Results under
                    // 0.0001 in size snap to zero.
                    float value = cursor.variable.values[j] + goalVariable.values[j] * amount;
                    if (Math.abs(value) < 0.0001f) {
                        value = 0;
                    } else {
                        empty = false;
                    }
                    cursor.variable.values[j] = value;
                }
                // If all nine slots cancel, v drops out of the goal row.
                if (empty) {
                    removeVariable(cursor.variable);
                }
                // Cleared so the add step below does not add again a variable that is already
                // present.
                empty = false;
            } else {
                // A variable not yet in the goal has its vector overwritten, not summed, with the
                // scaled goal vector. Empty stays true here, so it is added even if every slot
                // came out zero.
                for (int j = 0; j < 9; j++) {
                    float value = goalVariable.values[j];
                    if (value != 0) {
                        cursor.variable.values[j] = value * amount;
                        if (Math.abs(cursor.variable.values[j]) < 0.0001f) {
                            cursor.variable.values[j] = 0;
                        }
                    } else {
                        cursor.variable.values[j] = 0;
                    }
                }
            }
            // a variable that was not yet in the goal row is added to it
            if (empty) {
                addVariable(towardsGoal);
            }
            // The row's constant is added once per term, scaled by that term's amount.
            constantValue += row.constantValue * amount;
        }
        // The row variable leaves the goal because it is now expressed through its terms.
        removeVariable(goalVariable);
    }

    public void addVariable(SolverVariable v) {
        if (size+1 > variables.length) {
            variables = Arrays.copyOf(variables, variables.length * 2);
            sortedVariables = Arrays.copyOf(variables, variables.length * 2);
        }
        variables[size] = v;
        size = size + 1;
        // Sorting happens only when the new entry's priority is below the previous last one;
        // otherwise appending keeps the order. Example: priorities 1,4 plus 2 sort into 1,2,4,
        // while adding 5 simply appends.
        if ((size > 1 ) && (variables[size - 2].priority > v.priority)) {
            // bulk sort
            for (int j = 0; j < size; j++) {
                sortedVariables[j] = variables[j];
            }
            Arrays.sort(sortedVariables, 0, size, new PriorityComparator());
            for (int j = 0; j < size; j++) {
                variables[j] = sortedVariables[j];
            }
        }
        v.inGoalRow = true;
        // Registering as a client lets this variable's setConstant and updateClients reach this
        // row.
        v.addClient(this);
    }

    public void removeVariable(SolverVariable v) {
        // Linear search by identity; later entries shift left to keep the order. Removing an
        // absent variable changes nothing.
        for (int i = 0; i < size; i++) {
            if (variables[i] == v) {
                for (int j = i; j < size - 1; j++) {
                    variables[j] = variables[j + 1];
                }
                size = size - 1;
                v.inGoalRow = false;
                return;
            }
        }
    }

    @Override
    public String toString() {
        String result = "";
        result += " goal -> (" + constantValue + ") : ";
        for (int i = 0; i < size; i++) {
            SolverVariable v = variables[i];
            cursor.variable = v;
            // Each entry prints through the shared cursor, showing its nine slots and its
            // priority.
            result += cursor + " ";
        }
        return result;
    }
}
