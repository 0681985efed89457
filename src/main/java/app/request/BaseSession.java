/*
 * Abstract session type for app.request that adds no members to BaseSessionState.
 */
package app.request;

import session.BaseSessionState;

public abstract class BaseSession extends BaseSessionState {}
