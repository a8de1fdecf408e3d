// Sable stand-in.
package dev.ryanhcode.sable.api.sublevel;

public class ServerSubLevelContainer extends SubLevelContainer {
}
