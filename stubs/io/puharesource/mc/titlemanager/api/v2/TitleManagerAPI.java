// Stand-in for the TitleManager plug-in's API (TitleManager is not served here).
package io.puharesource.mc.titlemanager.api.v2;

import org.bukkit.entity.Player;

public interface TitleManagerAPI {
	void sendTitles(Player player, String title, String subtitle, int fadeIn, int stay, int fadeOut);
}
