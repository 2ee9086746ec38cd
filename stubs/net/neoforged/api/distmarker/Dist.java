// Stand-in for NeoForge's side marker: only the client side that the mod runs on.
package net.neoforged.api.distmarker;

/**
 * NeoForge's enum also has DEDICATED_SERVER.
 */
public enum Dist { CLIENT }
