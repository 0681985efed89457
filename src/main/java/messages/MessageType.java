package messages;

/**
 * Kind of a message shown by MessageHelper.
 */
public enum MessageType {
    ERROR,
    INFO,
    SUCCESS
}
