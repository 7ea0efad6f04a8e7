package com.dalvoto.app.hxadistribution.services.modal;

/**
 * Reply to a sent location. The reply carries nothing the app reads, so any JSON object parses.
 */
public class UserLocationResponse {
}
