/*
 * Holds one solver variable's state: a priority used for ordering, a nine-slot values vector used
 * by goal rows, and the list of rows that reference it. addClient and removeClient maintain that
 * list. setConstant and updateClients push a change to every registered row and then empty the
 * list. reset clears the state for reuse and sets kind to 5.
 */
package solver;

import java.util.Arrays;

/**
 * A Variable used inside of a Linear Constraint.
 * <p>
 * It contains the value solved for and can keep track of itself inside rows.
 * </p>
 */
public final class SolverVariable implements Comparable{
    public int kind;

    public int priority = -1;
    public int referenceIndex = -1;
    public int type = 0;
    public boolean inGoalRow;
    public float constantValue;
    public boolean isFixed = false;
    public float[] values = new float[9];

    /**
     * Starts with 16 slots and doubles when full; only the first clientCount entries are live.
     */
    public ArrayRow[] clients = new ArrayRow[16];
    public int clientCount = 0;
    public float[] tempValues = new float[9];
    public int usages = 0;

    public void addClient(ArrayRow client) {
        // The identity check means adding the same row twice registers it once.
        for (int i = 0; i < clientCount; i++) {
            if (clients[i] == client) {
                return;
            }
        }
        if (clientCount >= clients.length) {
            clients = Arrays.copyOf(clients, clients.length*2);
        }
        clients[clientCount] = client;
        clientCount = clientCount + 1;
    }

    public SolverVariable(int k) {
        kind = k;
    }

    public void removeClient(ArrayRow client) {
        for (int i = 0; i < clientCount; i++) {
            if (clients[i] == client) {
                // Later clients shift left to keep the order; removing an absent row changes
                // nothing.
                for (int j = i; j < clientCount - 1; j++) {
                    clients[j] = clients[j + 1];
                }
                clientCount = clientCount - 1;
                return;
            }
        }
    }

    @Override
    public int compareTo(Object o) {
        SolverVariable variable = (SolverVariable) o;
        // Orders by ascending priority: the result is negative when this variable's priority is
        // lower.
        return priority - variable.priority;
    }

    public void reset() {
        kind = 5;
        type = 0;
        priority = -1;
        referenceIndex = -1;
        constantValue = 0;
        isFixed = false;
        // remove references to this variable
        for (int i = 0; i < clientCount; i++) {
            clients[i] = null;
        }
        clientCount = 0;
        usages = 0;

        inGoalRow = false;

        Arrays.fill(values, 0);
    }

    public void setConstant(LinearSystem system, float value) {
        constantValue = value;
        isFixed = true;
        // The count is read before the loop and the list is emptied afterwards, so each registered
        // row is notified once and then forgotten.
        int currentSize = clientCount;
        referenceIndex = -1;
        for (int i = 0; i < currentSize; i++) {
            ArrayRow client = clients[i];
            client.updateFromVariable(system, this, false);
        }
        clientCount = 0;
    }

    public void updateClients(LinearSystem system, ArrayRow row) {
        int currentSize = clientCount;
        for (int i = 0; i < currentSize; i++) {
            ArrayRow client = clients[i];
            // Each client row substitutes the given row in place of this variable.
            client.updateFromRow(system, row, false);
        }
        clientCount = 0;
    }

    @Override
    public String toString() {
        return "" + priority;
    }
}
