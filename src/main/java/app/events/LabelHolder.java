/*
 * Immutable event carrying one label string, set in the constructor and returned by getLabel.
 */
package app.events;

public class LabelHolder {
        final String label;

        public LabelHolder(String label) {

            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }
