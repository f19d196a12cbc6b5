/*
 * Holds a mutable copy of one party member's name, colour, dimension and position, bound for life
 * to a single player UUID. The tracker system creates one per member and refreshes it through
 * update on each pass. The minimap therefore keeps the same object while its fields change.
 */
package dev.garnevel.xaerosminimap.tracker;

import dev.garnevel.xaerosminimap.network.PartyMemberMinimapPosition;

import java.util.Objects;
import java.util.UUID;

/** Xaero-facing snapshot of one Better Party member. */
public final class TrackedPartyMember {
    private final UUID playerId;
    private String name;
    private int colorArgb;
    private String dimensionId;
    private double x;
    private double y;
    private double z;

    /**
     * The UUID is set first so that the following update call passes its identity check.
     */
    TrackedPartyMember(PartyMemberMinimapPosition member) {
        this.playerId = Objects.requireNonNull(member, "member").playerId();
        update(member);
    }

    void update(PartyMemberMinimapPosition member) {
        Objects.requireNonNull(member, "member");
        // Rejects data for a different player, so an entry keyed by one UUID can never hold
        // another player's position.
        if (!playerId.equals(member.playerId())) {
            throw new IllegalArgumentException("Cannot replace the tracked player's UUID");
        }
        this.name = member.name();
        this.colorArgb = member.colorArgb();
        this.dimensionId = member.dimensionId();
        this.x = member.x();
        this.y = member.y();
        this.z = member.z();
    }

    public UUID playerId() {
        return playerId;
    }

    public String name() {
        return name;
    }

    public int colorArgb() {
        return colorArgb;
    }

    public String dimensionId() {
        return dimensionId;
    }

    public double x() {
        return x;
    }

    public double y() {
        return y;
    }

    public double z() {
        return z;
    }
}
