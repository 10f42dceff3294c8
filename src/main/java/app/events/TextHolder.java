/*
 * Immutable event wrapping one string, returned unchanged by getText.
 */
package app.events;

public class TextHolder {
        final String text;

        public TextHolder(String text){

            this.text = text;
        }

        public String getText(){
            return this.text;
        }
    }
