// Stand-in for the maker's analytics SDK: thrown for an invalid event.
package cn.lannenia.analytics.exceptions;

public class InvalidDataException extends Exception {
	public InvalidDataException(String message) { super(message); }
}
