package users;

/**
 * Only the type of UserActivity's {@code adapter} field, which nothing sets or reads.
 */
public final class UserAdapter {
}
