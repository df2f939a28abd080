// Stand-in for the TitleManager plug-in (not served here), loaded by the stand-in server under the
// name TitleManager: it shows a title and its subtitle to the player, who prints and keeps it.
package io.puharesource.mc.titlemanager;

import io.puharesource.mc.titlemanager.api.v2.TitleManagerAPI;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class TitleManagerPlugin extends JavaPlugin implements TitleManagerAPI {
	@Override
	public void sendTitles(Player player, String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		player.sendTitle(title, subtitle, fadeIn, stay, fadeOut);
	}
}
