/*
 * Immutable event wrapping one int, returned unchanged by getValue.
 */
package app.events;

public class NumberHolder {
        final int value;

        public NumberHolder(int value){

            this.value = value;
        }

        public int getValue(){
            return value;
        }
    }
